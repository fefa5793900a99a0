/*
 * Base list-row holder that binds an entity of type E to a row view and looks up view ids only
 * within that row.
 */
package cyvofen.service.common.adapter;

import android.content.Context;
import android.view.View;

import cyvofen.frame.XKBaseApplication;

public abstract class XKCommonHolder<E> implements XKBaseApplication.Finder {

    private final View listitem;

    protected E entity;
    /**
     * Not set by the constructor, so it stays null until setContext is called.
     */
    public Context context;

    public XKCommonHolder(View listitem) {
        this.listitem = listitem;
        // Passes itself as a Finder, so lookups go through findViewById below against the row
        // view.
        XKBaseApplication.init(this, XKCommonHolder.class);
    }

    @Override
    public View findViewById(int id) {
        return listitem.findViewById(id);
    }

    public void setEntity(E entity) {
        this.entity = entity;
        // The hook runs after every assignment, including null, so subclasses must refresh the
        // views there.
        onEntitySetted();
    }

    public E getEntity() {
        return entity;
    }

    protected abstract void onEntitySetted();

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
