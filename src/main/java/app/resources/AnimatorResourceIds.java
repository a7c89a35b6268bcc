/*
 * Holds integer IDs for animator resources as static fields whose names spell each value in
 * hexadecimal, so other code can read a field instead of writing the number out. Because the class
 * is abstract, it cannot be created with new, and it has no behaviour. No field is final, so an
 * assignment anywhere changes the value every later reader sees.
 */
package app.resources;

public abstract class AnimatorResourceIds
{
    /**
     * Each decimal value equals the hex suffix in its name: 0x7f110000 is 2131820544, and adding 5
     * gives 2131820549.
     */
    public static int animator_7f110005 = 2131820549;
    public static int animator_7f110006 = 2131820550;
    public static int animator_7f110007 = 2131820551;
    public static int animator_7f110008 = 2131820552;
    public static int animator_7f110009 = 2131820553;
    public static int animator_7f11000a = 2131820554;
    public static int animator_7f11000b = 2131820555;
    public static int animator_7f11000c = 2131820556;
    public static int animator_7f11000d = 2131820557;
    public static int animator_7f11000e = 2131820558;
    public static int animator_7f11000f = 2131820559;
    public static int animator_7f110010 = 2131820560;
    public static int animator_7f110011 = 2131820561;
    public static int animator_7f110012 = 2131820562;
    public static int animator_7f110013 = 2131820563;
    public static int animator_7f110014 = 2131820564;
    public static int animator_7f110015 = 2131820565;
    public static int animator_7f110016 = 2131820566;
    public static int animator_7f110017 = 2131820567;
    public static int animator_7f110018 = 2131820568;
    public static int animator_7f110019 = 2131820569;
    public static int animator_7f11001a = 2131820570;
    public static int animator_7f11001b = 2131820571;
    public static int animator_7f11001c = 2131820572;
    public static int animator_7f11001d = 2131820573;
}
