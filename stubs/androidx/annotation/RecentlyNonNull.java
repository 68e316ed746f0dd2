package androidx.annotation;

import java.lang.annotation.Documented;

/** Stand-in for the Play services annotation RecentlyNonNull (not in the served androidx.annotation). */
@Documented
public @interface RecentlyNonNull {
}
