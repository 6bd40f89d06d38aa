package app.ui5;

/**
 * The ride status a lesson slide shows. MapOverlayContent picks its price row by declaration
 * order: the waiting statuses show a timer.
 */
public enum LessonStatus {
   STARTED,
   WAITING,
   DOING,
   PAID_WAIT;
}
