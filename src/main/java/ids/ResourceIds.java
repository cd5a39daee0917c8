package ids;

public abstract class ResourceIds {

    /**
     * Public and not final, so any code can reassign it at run time.
     */
    public static int resourceId = 2131231094;

}
