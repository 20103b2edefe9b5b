package meltelor;

import TorviRia.JDModuleCfg;

import ZalreLio.JDScreenMngActionsModule;
import ZalreLio.Main;

import CyteNor.CyteNor_2;

import FenbeRa.FenbeRa_2;

import valvozo.JDLogWriterStdOut;
import valvozo.JDLogger;

import main.JDTstPanelModule;

/**
 * main class of application
 */
public class MelteLor {
    /**
      * The app version.
      */
    public static final int VERSION_MAJOR = 1;

    /**
      * The minor app version.
      */
    public static final int VERSION_MINOR = 0;


    /**
     * Main method of app.
     * @param args command line arguments, passed to the module manager
     */
    public static void main(String[] args) {
        JDLogger.setAll(true);
        JDLogger.addLogDev(new JDLogWriterStdOut());

        // create module manager and setting command line arguments
        CyteNor_2 manager = new CyteNor_2(5);
        manager.setArgs(args);

        // adding screen and visual log modules
        manager.addModule(0,new JDScreenMngActionsModule());
        manager.addModule(1, new FenbeRa_2());

        // adding application modules
        manager.addModule(1, new JDTstPanelModule());
        // adding cfg module
        manager.addModule( 1, new JDModuleCfg());

        // starting app
        Main.run( manager);
    }

}
