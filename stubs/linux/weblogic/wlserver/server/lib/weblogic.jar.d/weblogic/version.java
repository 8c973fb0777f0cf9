// Stand-in for the host's WebLogic installation: prints a version line in the shape WebLogic prints.
package weblogic;

public class version {
	public static void main(String[] args) {
		System.out.println();
		System.out.println("WebLogic Server 12.2.1.4.0  Thu Sep 12 04:04:29 GMT 2019 1974621");
		System.out.println();
		System.out.println("Use 'weblogic.version -verbose' to get subsystem information");
	}
}
