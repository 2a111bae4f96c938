package com.talvirio.sdk.ads.configration;

public class ConfigCheckHelper {

    /**
     * True when the app is packaged with the class, i.e. the network's SDK is present.
     */
    public static boolean checkIfPackageMainClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
