package gl;

/** The input format a GL renderer samples. */
public enum InputFormat {
    DEFAULT,
    YUV
}
