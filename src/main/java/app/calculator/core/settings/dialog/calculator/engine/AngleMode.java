package app.calculator.core.settings.dialog.calculator.engine;

/**
 * The angle unit of the trigonometric functions, for every evaluation: 1 radians, 2 degrees.
 */
public class AngleMode {
    public static int mode = 1;
}
