/*
 * Stand-in for Icepick's @State (frankiesardo:icepick, not served): marks a field whose value
 * Icepick.saveInstanceState keeps in the saved state and restoreInstanceState puts back.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface State
{
}
