// Stand-in for Jenkins core.
package hudson;

public @interface Extension {}
