/*
 * Builds a new list from the registrar's components in their original order. Unnamed components
 * are added unchanged. Each named one is replaced by the result of c.t, which is given a factory
 * that calls c_2.b with the name, delegates to the component's own factory and then calls c_2.a.
 */
package i9;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import q7.i_2;

/**
 * Returns the registrar's components, replacing each named one with a copy whose factory is
 * wrapped.
 */
public class ComponentTracer implements i_2 {
    @Override
    @SuppressWarnings("rawtypes")
    public List a(ComponentRegistrar registrar) {
        // A fresh list is built on each call; the list returned by getComponents is only iterated,
        // never modified.
        List res = new ArrayList<>();
        for(Component c : registrar.getComponents()) {
            String componentName = c.i();
            // Components without a name are passed through unchanged.
            if(componentName == null) {
                res.add(c);
            } else {
                // Wrap the factory so that creating the component is traced under its name
                Component tracedComponent = c.t((ComponentContainer ctx) -> {
                        try{
                            c_2.b(componentName);
                            return c.getFactory().create(ctx);
                        } finally {
                            // Runs in finally so it always follows c_2.b, even when the factory
                            // throws.
                            c_2.a();
                        }
                });
                res.add(tracedComponent);
            }
        }
        return res;
    }
}
