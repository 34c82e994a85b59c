package processing;

import gl.InputFormat;

/**
 * A GL renderer: once initialized on glThread, it samples texture currentConfig with the program of its input
 * format; programFormat is the format of the program in use.
 */
public class ProcessorNode {
    public boolean initialized;
    public Thread glThread;
    public InputFormat inputFormat = InputFormat.DEFAULT;
    public int currentConfig;
    public InputFormat programFormat;

    /** Uses the program of the current input format with the given texture. */
    public void applyConfig(int texture) {
        programFormat = inputFormat;
        currentConfig = texture;
    }
}
