/*
 * Requires any NoOptions to equal the shared INSTANCE and share its hash code while differing from
 * a plain Object, and requires AuthScopes.SCOPE_CONFIG to have kind 2.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SignInOptionsTest {
    @Test
    public void noOptionsAreAllEqual() {
        assertEquals(NoOptions.INSTANCE, new NoOptions());
        assertEquals(NoOptions.INSTANCE.hashCode(), new NoOptions().hashCode());
        assertNotEquals(NoOptions.INSTANCE, new Object());
    }

    @Test
    public void scopeConstantsLoad() {
        assertEquals(2, AuthScopes.SCOPE_CONFIG.kind);
    }
}
