package com.brivirel.logomaker.androidApp.editor;

// View ids of the editor module; ids without a known role are named after their hex value.
public final class EditorViewIds {
    /**
     * Each binding class looks up its children by these ids, and on failure the id is turned back
     * into a resource name for the error message. A value must match the one in the layout, or
     * bind() throws.
     */
    public static final int fragmentContainer = 2131296352;
    public static final int id7f090063 = 2131296355;
    public static final int primaryLabel = 2131296357;
    public static final int id7f090066 = 2131296358;
    public static final int secondaryLabel = 2131296360;
    public static final int id7f09006b = 2131296363;
    public static final int id7f09006c = 2131296364;
    public static final int id7f09006d = 2131296365;
    /**
     * Used by both EditorTextBinding and EditorListFragmentBinding, so changing it affects both.
     */
    public static final int includedLayout = 2131296384;
    public static final int tertiaryLabel = 2131296392;
    public static final int firstImage = 2131296402;
    public static final int id7f0900b4 = 2131296436;
    public static final int id7f0900b5 = 2131296437;
    public static final int id7f0900b7 = 2131296439;
    public static final int id7f0900b9 = 2131296441;
    public static final int id7f0900ba = 2131296442;
    public static final int titleText = 2131296481;
    public static final int id7f0900e5 = 2131296485;
    public static final int id7f0900e6 = 2131296486;
    public static final int valueLabel = 2131296500;
    public static final int id7f090106 = 2131296518;
    public static final int id7f090113 = 2131296531;
    public static final int id7f090114 = 2131296532;
    public static final int spacer = 2131296533;
    public static final int id7f090116 = 2131296534;
    public static final int id7f090129 = 2131296553;
    public static final int id7f090144 = 2131296580;
    public static final int primaryButton = 2131296608;
    public static final int extraView = 2131296626;
    public static final int subtitleText = 2131296627;
    public static final int firstIcon = 2131296633;
    public static final int secondIcon = 2131296639;
    public static final int id7f090186 = 2131296646;
    public static final int id7f090187 = 2131296647;
    public static final int id7f090198 = 2131296664;
    public static final int secondImage = 2131296669;
    public static final int id7f0901b2 = 2131296690;
    public static final int id7f0901b3 = 2131296691;
    public static final int id7f0901b6 = 2131296694;
    public static final int id7f0901b7 = 2131296695;
    public static final int label = 2131296696;
    public static final int recyclerView = 2131296697;
    public static final int id7f0901bf = 2131296703;
    public static final int id7f0901c4 = 2131296708;
    public static final int id7f0901c5 = 2131296709;
    public static final int id7f0901dd = 2131296733;
    public static final int id7f0901ef = 2131296751;
    public static final int id7f0901f2 = 2131296754;
    public static final int iconView = 2131296755;
    public static final int id7f090203 = 2131296771;
    public static final int id7f090207 = 2131296775;
    public static final int id7f090213 = 2131296787;
    public static final int thirdIcon = 2131296788;
    public static final int secondaryFragmentContainer = 2131296789;
    public static final int id7f090217 = 2131296791;
    public static final int leftIcon = 2131296792;
    public static final int id7f090219 = 2131296793;
    public static final int id7f09021d = 2131296797;
    public static final int id7f090233 = 2131296819;
    public static final int id7f090283 = 2131296899;
    public static final int id7f090286 = 2131296902;
    public static final int id7f09028b = 2131296907;
    public static final int id7f09028c = 2131296908;
    public static final int id7f09028d = 2131296909;
    public static final int id7f090291 = 2131296913;
    public static final int id7f0902a2 = 2131296930;
    public static final int id7f0902a6 = 2131296934;
    public static final int id7f0902a9 = 2131296937;
    public static final int id7f0902aa = 2131296938;
    public static final int id7f0902b3 = 2131296947;
    public static final int id7f0902b7 = 2131296951;
    public static final int id7f0902de = 2131296990;
    public static final int id7f0902df = 2131296991;
    public static final int id7f0902e1 = 2131296993;
    public static final int id7f0902e4 = 2131296996;
    public static final int icon = 2131297037;
    public static final int headerImage = 2131297056;
    public static final int centerIcon = 2131297062;
    public static final int id7f090332 = 2131297074;
    public static final int id7f09033a = 2131297082;
    public static final int id7f090342 = 2131297090;
    public static final int id7f090343 = 2131297091;
    public static final int id7f090344 = 2131297092;
    public static final int id7f090345 = 2131297093;
    public static final int secondaryButton = 2131297100;
    public static final int id7f090356 = 2131297110;
    public static final int id7f090364 = 2131297124;
    public static final int id7f090379 = 2131297145;
    public static final int id7f09037f = 2131297151;
    public static final int id7f090384 = 2131297156;
    public static final int id7f090385 = 2131297157;
    public static final int id7f090387 = 2131297159;
    public static final int actionLabel = 2131297160;
    public static final int id7f090395 = 2131297173;
    public static final int slider = 2131297178;
    public static final int id7f0903b8 = 2131297208;
    public static final int id7f0903ba = 2131297210;
    public static final int id7f0903bb = 2131297211;
    public static final int id7f0903e3 = 2131297251;
    public static final int id7f0903f7 = 2131297271;
    /**
     * Used by both the button and the slider bindings.
     */
    public static final int valueText = 2131297293;
    public static final int listFragmentContainer = 2131297298;
    public static final int id7f090415 = 2131297301;
    public static final int id7f09041a = 2131297306;
    public static final int id7f09041c = 2131297308;
    public static final int id7f09041d = 2131297309;
    public static final int id7f09041e = 2131297310;
    public static final int id7f09045c = 2131297372;
    public static final int rightIcon = 2131297373;
    public static final int id7f090461 = 2131297377;
    public static final int id7f090464 = 2131297380;
    public static final int labelText = 2131297381;
    public static final int id7f09049f = 2131297439;
    public static final int id7f0904a2 = 2131297442;
}
