package firebase.auth.user;

import auth.user.AuthInstance;
import components.DependencyContainer;
import components.InstanceFactory;
import core.App;

/**
 * Builds an AuthInstance from the App held by the dependency container.
 */
public final class InternalAuthFactory implements InstanceFactory {
    /**
     * One shared factory; it holds no state.
     */
    public static final InstanceFactory FACTORY = new InternalAuthFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new AuthInstance((App) container.get(App.class));
    }
}
