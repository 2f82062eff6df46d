// Stand-in for butterknife.OnClick (ButterKnife, not reachable here): the annotation only; the _ViewBinding classes set the listeners.
package butterknife;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value() default {View.NO_ID};
}
