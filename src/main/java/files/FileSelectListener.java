/*
 * Receives a tapped row of a file list, a file or a directory, each through its own callback.
 */
package files;

import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.File;

/**
 * Gets the file or directory row tapped in a file list (FileListAdapter).
 */
public interface FileSelectListener {
    void onFileSelected(File file);

    void onDirectorySelected(Directory directory);
}
