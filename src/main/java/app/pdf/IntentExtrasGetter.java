package app.pdf;

import com.obnemex.pyp.CoreActivity;

public final class IntentExtrasGetter implements Z1.a_2 {
    public final int id;
    public final CoreActivity activity;

    public IntentExtrasGetter(CoreActivity coreActivity, int i) {
        this.id = i;
        this.activity = coreActivity;
    }

    @Override
    public final Object b() {
        switch (this.id) {
            case 0:
                // Missing extras give defaults: img is -1 and dual is true.
                return Integer.valueOf(this.activity.getIntent().getIntExtra("img", -1));
            case 1:
                return Boolean.valueOf(this.activity.getIntent().getBooleanExtra("dual", true));
            default:
                // String.valueOf turns a missing extra into the text "null", never a null
                // reference.
                return String.valueOf(this.activity.getIntent().getStringExtra("diff"));
        }
    }
}
