package presenter;

import i2.b_2;

/**
 * Declares no members beyond those of b_2 and b_2.a_2.
 */
public interface MessageListener extends b_2 {


    public interface MessageListenerAdapter extends b_2.a_2 {

    }
}
