package com.braderen.bd.manager;

import com.braderen.oligoproject.general.database.DBModuleFactory;

/**
 * Deletes a single multiplex group by number. It is started and joined by the set-delete thread.
 */
class MuxTaqManManager$2 extends Thread {
    private final int aSelGroupNo;
    private final MuxTaqManManager$1 parent;

    MuxTaqManManager$2(MuxTaqManManager$1 parent, int aSelGroupNo) {
        this.parent = parent;
        this.aSelGroupNo = aSelGroupNo;
    }

    public void run() {
        try {
            DBModuleFactory.getTaqManMultiplexModuleInstance().delete(aSelGroupNo);
            // Adds a short pause after each delete, so back-to-back deletes are spaced out.
            Thread.sleep(15L);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
