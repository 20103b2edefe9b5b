package lorvovik;

/**
  * JDGetString4Type represents an interface for getting a string of generic type object.
  */
public interface JDGetString4Type<T> {
    /**
      *  getting a string of object obj. This method must be implemented in subclasses.
      * @param obj gen type object, whose string is gotten
      * @return the string of object obj
      */
    public String getString(T obj);
}
