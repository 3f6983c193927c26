// Stand-in for the RxBus2 library (gorden.rxbus2), not served by any registry: the thread a subscriber runs on.
package gorden.rxbus2;

public enum ThreadMode {
    /**
     * Only MAIN exists in this stub; the library also has worker-thread modes.
     */
    MAIN
}
