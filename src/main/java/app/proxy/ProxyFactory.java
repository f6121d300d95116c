/*
 * Builds dynamic interface proxies, plus a handler that forwards each proxied call to a delegate
 * object by reflection. createProxy returns null when no handler is given. The handler looks up
 * the called method's declaring class again through the delegate's class loader, then invokes the
 * method with the same name and parameter types on the delegate. Exceptions the delegate throws
 * are unwrapped before they reach the caller.
 */
package app.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.delegate.ProxyTarget;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    @Nullable
    public static <T> T createProxy(@NonNull Class<T> cls, @Nullable InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        // The proxy is defined in this class's loader, so cls must be visible from that loader or
        // newProxyInstance throws.
        ClassLoader classLoader = ProxyFactory.class.getClassLoader();
        return cls.cast(Proxy.newProxyInstance(classLoader, new Class[]{cls}, invocationHandler));
    }

    @RequiresApi(19)
    public static final class DelegatingHandler implements InvocationHandler {
        public final Object delegate;

        public DelegatingHandler(@NonNull ProxyTarget target) {
            this.delegate = target;
        }

        @Override 
        public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            Object obj2 = this.delegate;
            ClassLoader classLoader = obj2.getClass().getClassLoader();
            try {
                // Resolving through the delegate's loader lets its copy of the interface differ
                // from the proxy's; getDeclaredMethod finds only methods declared directly on that
                // class.
                return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(obj2, objArr);
            } catch (InvocationTargetException e) {
                // The delegate's own exception is rethrown, so callers see it without the
                // reflection wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // A missing class or method, or a failed access, becomes an unchecked exception
                // that names the method.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
