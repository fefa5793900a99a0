# Allergy types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.allergy

enum AllergyType {
  MEDICINE = 0,
  FOOD = 1,
  CONTACTANT = 2,
  ENVIRONMENT = 3,
  OTHER = 4
}
