package res;

import app.R;

/**
 * Resource ids of the pairing code.
 */
public final class CodeResources {
    public static final int codeLength = R.integer.code_length;

    private CodeResources() {
    }
}
