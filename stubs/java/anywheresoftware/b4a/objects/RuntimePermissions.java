// Stand-in for the B4A runtime's RuntimePermissions: the starter only creates one.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
