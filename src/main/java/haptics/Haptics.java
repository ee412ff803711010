package haptics;

import android.os.VibrationEffect;

public final class Haptics {
    public static VibrationEffect clickEffect() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
    }
}
