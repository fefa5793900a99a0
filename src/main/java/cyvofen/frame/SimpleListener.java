package cyvofen.frame;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import java.lang.reflect.Method;

/**
 * One adapter for every supported listener type; each callback forwards its arguments to the
 * annotated method.
 */
public class SimpleListener implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, CompoundButton.OnCheckedChangeListener {
    private final Method method;
    private final XKBaseApplication.Finder finder;

    /**
     * @param finder the object the method is invoked on
     * @param method the method to invoke on events
     */
    public SimpleListener(XKBaseApplication.Finder finder, Method method) {
        super();
        this.method = method;
        this.finder = finder;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return invokeAsBoolean(parent, view, position, id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        invoke(parent, view, position, id);
    }

    @Override
    public boolean onLongClick(View v) {
        return invokeAsBoolean(v);
    }

    @Override
    public void onClick(View v) {
        invoke(v);
    }

    /**
     * Invokes the method and reads its result as a boolean
     *
     * @param parameters the arguments for the method
     * @return true only if the method returned true
     */
    private boolean invokeAsBoolean(Object... parameters) {
        // Any result other than Boolean true, including null from a failed invocation, becomes
        // false, so a failing long click is not consumed.
        return Boolean.parseBoolean(String.valueOf(invoke(parameters)));
    }

    /**
     * Invokes the method with given parameters Reflexively
     *
     * @param parameters the arguments for the method
     * @return the method's result, or null on failure
     */
    private Object invoke(Object... parameters) {
        Object result = null;
        try {

            // Lets private annotated methods be called.
            method.setAccessible(true);
            // The arguments must match the method's parameter list exactly, or invocation fails
            // and null is returned.
            result = method.invoke(finder, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        invoke(buttonView, isChecked);
    }
}
