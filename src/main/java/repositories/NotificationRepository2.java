package repositories;

import app.di.AppExecutors;
import app.json.PlatformNotificationDao;

import com.ixretec.ixretec.notifications.NotificationRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Writes are queued on the disk executor, but getNotifications and getUnread run on the caller's
 * thread. A read right after a queued write may not see it yet.
 */
public class NotificationRepository2 {
    private PlatformNotificationDao notificationDao;
    private AppExecutors executors;

    public NotificationRepository2(AppExecutors executors, PlatformNotificationDao notificationDao) {
        this.executors = executors;
        this.notificationDao = notificationDao;
    }

    public void clearAll() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.deleteAll();
            }
        });
    }

    public void deleteForMessage(final String messageId) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.deleteForMessage(messageId);
            }
        });
    }

    public void markAllRead() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.markAllRead();
            }
        });
    }

    public List<NotificationRecord> getNotifications() {
        return notificationDao.getAll();
    }

    public List<NotificationRecord> getUnread() {
        return notificationDao.getUnread();
    }

    public void saveNotification(final NotificationRecord record) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.insert(record);
            }
        });
    }

    /**
     * The unread records. Read on the disk executor after the writes queued before this call, so
     * a record just saved is among them. Blocks the caller, which must not be the disk thread.
     */
    public List<NotificationRecord> getAllRecords() {
        return afterQueuedWrites(new Callable<List<NotificationRecord>>() {
            @Override
            public List<NotificationRecord> call() {
                return notificationDao.getUnread();
            }
        });
    }

    /**
     * The records of alarm chat messages, the ones with a chatId, oldest first. Read as
     * getAllRecords reads.
     */
    public List<NotificationRecord> getAlarmRecords() {
        return afterQueuedWrites(new Callable<List<NotificationRecord>>() {
            @Override
            public List<NotificationRecord> call() {
                List<NotificationRecord> records = new ArrayList<>();
                for (NotificationRecord record : notificationDao.getAll()) {
                    if (record.chatId != null) {
                        records.add(record);
                    }
                }
                return records;
            }
        });
    }

    private <T> T afterQueuedWrites(Callable<T> read) {
        FutureTask<T> task = new FutureTask<>(read);
        executors.diskIO().execute(task);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The chat was opened from a notification, so its records are dropped.
     */
    public void navigateToChat(String chatId) {
        deleteForMessage(chatId);
    }

    /**
     * The general notification (id 1) was dismissed: its records stop counting as unread.
     */
    public void onDismissed() {
        markAllRead();
    }

    /**
     * The alarm notification (id 2) was dismissed: the records of every alarm chat are dropped.
     */
    public void onAlarmDismissed() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                for (NotificationRecord record : notificationDao.getAll()) {
                    if (record.chatId != null) {
                        notificationDao.deleteForMessage(record.chatId);
                    }
                }
            }
        });
    }

}
