// app.node.NodeSetters: the same class as node.NodeSetters (ComposeUiNode.Companion setters).
package app.node

typealias NodeSetters = node.NodeSetters
