// Stand-in for butterknife.ButterKnife (ButterKnife, not reachable here): only the members this app calls.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

/** Binds a target through its hand-written <Target>_ViewBinding(Target, View) class. */
public final class ButterKnife {
    /** The views come from the activity's window. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** The binding of the target's class, or of its nearest superclass that has one. */
    public static Unbinder bind(Object target, View source) {
        // Every superclass is tried, whereas ButterKnife stops at android., androidx. and java.
        // classes without looking for a binding.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                return (Unbinder) Class.forName(type.getName() + "_ViewBinding")
                        .getConstructor(type, View.class).newInstance(target, source);
            } catch (ClassNotFoundException e) {
                // no binding for this class: try its superclass
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return Unbinder.EMPTY;
    }
}
