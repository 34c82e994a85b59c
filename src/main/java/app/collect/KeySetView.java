package app.collect;

/**
 * Key set of a multimap; its keys are walked by a kind 1 CollectionIterator.
 */
public class KeySetView {
    public final MultimapBase multimap;

    public KeySetView(MultimapBase multimap) {
        this.multimap = multimap;
    }
}
