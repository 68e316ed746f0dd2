package adservices;

import adutil.ActivityStarter;
import app.ads.ErrorLogger;

/** Stand-in for the ads SDK's service locator (activity starter, overlay opener). */
public abstract class AdServices {
    public static AdServices INSTANCE;
    public ActivityStarter activityStarter;
    public ErrorLogger errorLogger;
}
