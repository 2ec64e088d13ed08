package app;

public class BeaconDesignerApp {
    public BeaconDesignerApp() {
    }
    /**
     * Bootstrap the application - the actual BeaconDesigner app is handed off
     * to the "real" app.
     * @param args String[]
     */
    public static void main(String[] args) {
        System.out.println("first main method called");
        // All startup work is delegated to the packaged application's main, which receives the
        // unchanged arguments.
        com.braderen.bd.app.BeaconDesignerApp.main(args);
    }
}
