// Stand-in for the B4X DateUtils library: the modules only keep a field of this type.
package b4a.example;

public class dateutils {
}
