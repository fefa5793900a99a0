# Life style information types.
namespace java com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo

enum DietHabit {
  MEAT_VEGETARIAN_DIET = 0,
  MEAT_DIET = 1,
  VEGETARIAN_DIET = 2,
  LOVE_EAT_SALT = 3,
  LOVE_EAT_OIL = 4,
  LOVE_EAT_SUGAR = 5
}

enum Drink {
  DRINK_NEVER = 0,
  DRINK_OCCASIONALLY = 1,
  DRINK_OFTEN = 2,
  DRINK_EVERY_DAY = 3
}

enum PhysicalTraining {
  TRAINING_NO = 0,
  TRAINING_OCCASIONALLY = 1,
  TRAINING_GREATER_THAN_ONE = 2,
  TRAINING_EVERY_DAY = 3
}

enum Smoke {
  SMOKE_NEVER = 0,
  SMOKE_OCCASIONALLY = 1,
  SMOKE_QUIT = 2
}
