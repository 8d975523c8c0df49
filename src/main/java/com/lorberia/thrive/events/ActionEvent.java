package com.lorberia.thrive.events;

import com.lorberia.thrive.models.course.TaskEventType;
import com.lorberia.thrive.models.ritual.RitualSetting;

/**
 * Sent by a content page when the user takes one of its actions: which node to show next, whether
 * the action completes the task, and the event it counts as for rewards. Ritual pages also attach
 * the setting they edited.
 */
public class ActionEvent {

    private final String next;
    /** Ritual pages set it after building the event. */
    public boolean markCompletion;
    private final TaskEventType taskEventType;
    private RitualSetting ritualSetting;

    public ActionEvent(String next, boolean isMarkCompletion, TaskEventType taskEventType) {
        this.next = next;
        this.markCompletion = isMarkCompletion;
        this.taskEventType = taskEventType;
    }

    public ActionEvent(String next, TaskEventType taskEventType) {
        this(next, false, taskEventType);
    }

    public String getNext() {
        return next;
    }

    public boolean isMarkCompletion() {
        return markCompletion;
    }

    public TaskEventType getTaskEventType() {
        return taskEventType;
    }

    public RitualSetting getRitualSetting() {
        return ritualSetting;
    }

    public void setRitualSetting(RitualSetting ritualSetting) {
        this.ritualSetting = ritualSetting;
    }
}
