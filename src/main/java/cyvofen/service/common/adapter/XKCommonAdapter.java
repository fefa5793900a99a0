/*
 * Generic list adapter with its own backing list. getView inflates a row once, builds its holder
 * by reflection and stores the holder as the row's tag. Later calls reuse that holder, set a new
 * entity and then call onHolderEntitySetted.
 */
package cyvofen.service.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表 Adapter：每行由 layoutId 布局生成，用 holderClass (构造参数为行的 View) 绑定实体。
 * 行的 View 以 tag 保存其 holder，复用时只换实体。
 */
public class XKCommonAdapter<E, H extends XKCommonHolder<E>> extends BaseAdapter {

	private final Context context;
	private final int layoutId;
	private final Class<H> holderClass;
	private final List<E> list = new ArrayList<E>();

	public XKCommonAdapter(Context context, int layoutId, Class<H> holderClass) {
		this.context = context;
		this.layoutId = layoutId;
		this.holderClass = holderClass;
	}

	/**
	 * add, addAll and clear change the list without notifying, so callers must call
	 * notifyDataSetChanged afterwards.
	 */
	public void add(E entity) {
		list.add(entity);
	}

	public void addAll(List<E> entities) {
		if (entities != null) {
			list.addAll(entities);
		}
	}

	public void clear() {
		list.clear();
	}

	/**
	 * Returns the live backing list, not a copy, so edits made through it also need
	 * notifyDataSetChanged.
	 */
	public List<E> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public E getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		if (convertView == null) {
			// attachToRoot false applies the parent's layout params while leaving the adding of
			// the row to the list view.
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
			holder = newHolder(convertView);
			// The context is set only once per holder, when the row is first made.
			holder.setContext(context);
			convertView.setTag(holder);
			// the doctor and service lists read the row's holder under this key
			convertView.setTag(1234567890, holder);
		} else {
			holder = (H) convertView.getTag();
		}
		holder.setEntity(getItem(position));
		onHolderEntitySetted(holder);
		return convertView;
	}

	/** Called after a row's holder has been given its entity; subclasses may finish the row. */
	protected void onHolderEntitySetted(H holder) {
	}

	private H newHolder(View view) {
		try {
			// The holder class must declare a constructor taking exactly one View. It may be
			// private because setAccessible is called. Any reflection failure becomes an
			// IllegalStateException thrown from getView.
			Constructor<H> constructor = holderClass.getDeclaredConstructor(View.class);
			constructor.setAccessible(true);
			return constructor.newInstance(view);
		} catch (Exception e) {
			throw new IllegalStateException("cannot make " + holderClass.getName(), e);
		}
	}
}
