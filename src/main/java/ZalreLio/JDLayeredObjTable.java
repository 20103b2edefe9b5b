/*
 * Keeps named objects in a fixed number of layers, each an insertion-ordered map; a layer index
 * out of range throws.
 */
package ZalreLio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Named objects in layers; insertion order within a layer.
 */
public class JDLayeredObjTable<T> {
    private final List<LinkedHashMap<String, T>> layers = new ArrayList<>();

    public JDLayeredObjTable(int layerCount) {
        for (int i = 0; i < layerCount; i++) {
            layers.add(new LinkedHashMap<>());
        }
    }

    public int getLayerCount() {
        return layers.size();
    }

    public Enumeration<T> getLayer(int layer) {
        // The values are copied into a new list, so puts after this call don't change what the
        // enumeration yields.
        return Collections.enumeration(new ArrayList<>(layers.get(layer).values()));
    }

    /** Searches all layers; null if absent. */
    public T get(String name) {
        // Layers are searched from index 0 up, so a name in a lower layer hides the same name
        // above it; a stored null counts as absent.
        for (LinkedHashMap<String, T> l : layers) {
            T obj = l.get(name);
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    public void put(int layer, String name, T obj) {
        layers.get(layer).put(name, obj);
    }
}
