package firebase.auth.user;

import auth.user.AuthInstance;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.FirebaseApp;

/**
 * Builds an AuthInstance from the FirebaseApp held by the dependency container.
 */
public final class InternalAuthFactory implements ComponentFactory {
    /**
     * One shared factory; it holds no state.
     */
    public static final ComponentFactory FACTORY = new InternalAuthFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new AuthInstance(container.get(FirebaseApp.class));
    }
}
