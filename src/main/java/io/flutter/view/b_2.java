package io.flutter.view;

/** The accessibility channel's message handler, acting on its accessibility bridge. */
public final class b_2 {
    public final m_2 a;

    public b_2(m_2 a) {
        this.a = a;
    }
}
