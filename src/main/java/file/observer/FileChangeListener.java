/*
 * Declares callbacks for directories and files being created, changed or deleted, plus start and
 * stop notices that receive a commons-io FileAlterationObserver.
 */
package file.observer;

import java.io.File;

import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * 文件变更Listener。
 */
public interface FileChangeListener {

    void onDirectoryCreated(File directory);

    void onDirectoryChanged(File directory);

    void onDirectoryDeleted(File directory);

    void onFileCreated(File file);

    void onFileChanged(File file);

    void onFileDeleted(File file);

    void onObserverStop(FileAlterationObserver observer);

    void onObserverStart(FileAlterationObserver observer);
}
