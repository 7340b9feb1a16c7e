// Stands in for the Heap SDK's payload format: messages go out as gzip-compressed protobuf.
package payload

enum class PayloadFormat { DEFAULT }
