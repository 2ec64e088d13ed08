package app;

/**
 * Launcher that hands its arguments unchanged to the application entry point in the
 * com.braderen.bd.app package.
 */
public class BeaconDesignerApp
{
    public static void main(String[] args)
    {
        com.braderen.bd.app.BeaconDesignerApp.main(args);
    }
}
