package menu;

/** A title-bar item that says what it is: the string it is announced by. */
public interface LabelProvider {
    int getLabelResource();
}
