// Stand-in for the Embers API's AspectList (not the real class): amounts of alchemy aspects (ash kinds), and a min/max range of them.
package teamroots.embers.api.alchemy;

import java.util.LinkedHashMap;
import java.util.Map;

public class AspectList {

    private final Map<String, Integer> aspects = new LinkedHashMap<String, Integer>();

    public AspectList addAspect(String aspect, int amount) {
        Integer old = aspects.get(aspect);
        aspects.put(aspect, (old == null ? 0 : old) + amount);
        return this;
    }

    public int getTotal() {
        int total = 0;
        for (int amount : aspects.values()) {
            total += amount;
        }
        return total;
    }

    public static class AspectRange {

        private final AspectList min;
        private final AspectList max;

        public AspectRange(AspectList min, AspectList max) {
            this.min = min;
            this.max = max;
        }

        public AspectList getMinAspects() {
            return min;
        }

        public AspectList getMaxAspects() {
            return max;
        }
    }
}
