// Stand-in for the Mapbox location plugin's 3D puck settings: only what the app's parcel creator builds, in its argument order.
package mapplugin;

import java.util.List;

public final class ModelOptions {
    public final Object[] values;

    public ModelOptions(String name, List list, float diffuseLightStrength, List list2, String lightPosition, List list3, List list4,
                        boolean isLightInstanced, boolean shadowReceiver, int scaleMode, float defaultShadowIntensity,
                        String emissionFactor, String metallicRoughnessFactor, String specularFactor, int greenSettings,
                        String blueSettings, float extractedBearing, String locationSource, List<String> names,
                        List<String> otherNames, int elevationReference, String last, String lastButOne) {
        this.values = new Object[]{name, list, diffuseLightStrength, list2, lightPosition, list3, list4, isLightInstanced,
                shadowReceiver, scaleMode, defaultShadowIntensity, emissionFactor, metallicRoughnessFactor, specularFactor,
                greenSettings, blueSettings, extractedBearing, locationSource, names, otherNames, elevationReference, last, lastButOne};
    }
}
