// up.a_2: an interface of the singleton component (AppComponents) that nothing else names; R8 left
// it without members and it is not identified with a library interface.
package up

interface a_2
