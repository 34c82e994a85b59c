package app.collect;

import java.util.Map;

/**
 * Map view of a multimap: submap holds key to value collection; its entries are walked by a kind 0
 * CollectionIterator.
 */
public class AsMapView {
    public final MultimapBase multimap;
    public final Map submap;

    public AsMapView(MultimapBase multimap, Map submap) {
        this.multimap = multimap;
        this.submap = submap;
    }
}
