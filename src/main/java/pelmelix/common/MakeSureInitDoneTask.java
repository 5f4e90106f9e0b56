/*
 * Runs JalmeRexManagerCore's deferred NSD server setup on whichever thread executes the scheduled
 * task.
 */
package pelmelix.common;

class MakeSureInitDoneTask implements Runnable {
    final JalmeRexManagerCore manager;

    MakeSureInitDoneTask(JalmeRexManagerCore manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.initNsdServer();
    }
}
