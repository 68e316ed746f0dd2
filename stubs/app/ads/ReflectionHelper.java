package app.ads;

import java.lang.reflect.Method;

/** Stand-in for the ads SDK's reflection helper that resolves encoded names (not rebuilt). */
public interface ReflectionHelper {
    Method findMethod(String encodedClassName, String encodedMethodName);
}
