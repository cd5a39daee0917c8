package app.savedstate;

public abstract class ViewTagIds {

    /**
     * View tag key under which setViewTreeOwner stores the state owner.
     */
    public static int savedStateTagId = 2131231096;

}
