package app;

public class PrimerPremierApp {
    
    /** Creates a new instance of PrimerPremierApp */
    public PrimerPremierApp() {
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Forwards the arguments unchanged to the launcher in com.braderen.bd.app.
        com.braderen.bd.app.PrimerPremierApp.main(args);
    }
    
}
